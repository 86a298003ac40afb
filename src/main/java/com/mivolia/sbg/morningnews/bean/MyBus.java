/*
 * One application-wide Otto bus, shared by every bean that injects it.
 */
package com.mivolia.sbg.morningnews.bean;

import com.squareup.otto.Bus;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class MyBus extends Bus {
}
