/*
 * Bus event carrying the current list of article titles.
 */
package com.mivolia.sbg.morningnews.producer;

import java.util.List;

public class ArticleEvent {
    public final List<String> titles;

    public ArticleEvent(List<String> titles) {
        this.titles = titles;
    }
}
