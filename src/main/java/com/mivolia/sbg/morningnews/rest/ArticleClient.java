package com.mivolia.sbg.morningnews.rest;

import android.util.Log;

import com.mivolia.sbg.morningnews.dao.ArticleDao;
import com.mivolia.sbg.morningnews.producer.ArticleEventProducer;

import java.io.IOException;

public class ArticleClient {
    ArticleDao mArticleDao;
    ArticleEventProducer mArticleService;
    HelloClient mHelloClient;

    public void updateArticles() {
        try {
            mArticleDao.save(mHelloClient.getArticles());
        } catch (IOException e) {
            Log.w("ArticleClient", "Showing the kept articles", e);
        }
        mArticleService.onArticlesUpdated(mArticleDao.getAll());
    }
}
