/*
 * Empty marker interface that the contracts' Presenter types extend.
 */
package com.dradalio.governeye.presenter.base;

public interface BasePresenter {
}
