/*
 * Builds a new ArticleClient on every getInstance_ call and fills its article DAO, article event
 * producer and HelloClient fields from their own factories, using the given context.
 */
package com.mivolia.sbg.morningnews.rest;

import android.content.Context;

import com.mivolia.sbg.morningnews.dao.ArticleDao_;
import com.mivolia.sbg.morningnews.producer.ArticleEventProducer_;

public final class ArticleClient_
    extends ArticleClient
{

    private Context context_;

    private ArticleClient_(Context context) {
        context_ = context;
        init_();
    }

    public static ArticleClient_ getInstance_(Context context) {
        return new ArticleClient_(context);
    }

    private void init_() {
        mArticleDao = ArticleDao_.getInstance_(context_);
        mArticleProducer = ArticleEventProducer_.getInstance_(context_);
        mHelloClient = HelloClient_.getInstance_(context_);
    }

    /**
     * Swaps in a new context and runs init_ again, so all three collaborators are fetched again
     * for that context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
