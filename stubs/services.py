"""Stand-in for the weather and news services, on localhost:8089."""
import json, math
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlparse, parse_qs

PLACES = {
    'paris': (48.86, 2.35, ('Light rain', 9), ('Showers', 11)),
    'oslo': (59.91, 10.75, ('Snow', -4), ('Cloudy', -1)),
}
ARTICLES = ['Markets open higher', 'New park approved', 'Local team wins']


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        q = parse_qs(url.query).get('q', [''])[0].lower()
        if url.path == '/articles':
            body = [{'title': title} for title in ARTICLES]
        else:
            try:
                lat, lon = map(float, q.split(','))
                place = min(PLACES.values(), key=lambda p: math.hypot(p[0] - lat, p[1] - lon))
            except ValueError:
                place = PLACES.get(q)
            if not place or url.path not in ('/conditions', '/forecast'):
                return self.send_error(404)
            description, temperature = place[2 if url.path == '/conditions' else 3]
            body = {'description': description, 'temperature': temperature}
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())


server = HTTPServer(('localhost', 8089), Handler)
print('ready', flush=True)
server.serve_forever()
