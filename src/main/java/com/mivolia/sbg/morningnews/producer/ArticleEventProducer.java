/*
 * Single app-wide holder of the latest article titles event; each update is built and posted on
 * the UI thread.
 */
package com.mivolia.sbg.morningnews.producer;

import com.mivolia.sbg.morningnews.bean.MyBus;
import com.squareup.otto.Produce;

import org.androidannotations.annotations.*;

import java.util.List;

@EBean(scope = EBean.Scope.Singleton)
public class ArticleEventProducer {
    @Bean
    MyBus mBus;
    private ArticleEvent mArticleEvent;

    @AfterInject
    void register() {
        mBus.register(this);
    }

    @Produce
    public ArticleEvent produceArticleEvent() {
        // Otto calls this for new subscribers so they get the latest titles; it is null before any
        // update.
        return mArticleEvent;
    }

    @UiThread
    public void onArticlesUpdated(List<String> titles) {
        mArticleEvent = new ArticleEvent(titles);
        mBus.post(mArticleEvent);
    }
}
