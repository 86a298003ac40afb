/*
 * Plain HTTP GET helper that reads a whole response body as UTF-8 text. Articles come from the
 * base service URL resource with "articles" appended directly, so the resource must end with any
 * separator the path needs.
 */
package com.mivolia.sbg.morningnews.rest;

import com.mivolia.sbg.morningnews.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

@EBean(scope = EBean.Scope.Singleton)
public class HelloClient {
    @StringRes(R.string.service_news_base)
    String mServiceUrl;

    public String getArticles() throws IOException {
        return get(mServiceUrl + "articles");
    }

    static String get(String url) throws IOException {
        try (Scanner body = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // "\\A" matches only at the start of input, so next() returns the entire body; an
            // empty body makes next() throw NoSuchElementException.
            return body.useDelimiter("\\A").next();
        }
    }
}
