/*
 * Fetches articles and stores the raw response; on an IO failure the previously stored articles
 * stay, and either way the stored titles are published.
 */
package com.mivolia.sbg.morningnews.rest;

import android.util.Log;

import com.mivolia.sbg.morningnews.dao.ArticleDao;
import com.mivolia.sbg.morningnews.producer.ArticleEventProducer;

import java.io.IOException;

public class ArticleClient {
    ArticleDao mArticleDao;
    ArticleEventProducer mArticleProducer;
    HelloClient mHelloClient;

    public void updateArticles() {
        try {
            mArticleDao.save(mHelloClient.getArticles());
        } catch (IOException e) {
            Log.w("ArticleClient", "Showing the kept articles", e);
        }
        // Runs even after a failed fetch, so subscribers always get a new event.
        mArticleProducer.onArticlesUpdated(mArticleDao.getAll());
    }
}
