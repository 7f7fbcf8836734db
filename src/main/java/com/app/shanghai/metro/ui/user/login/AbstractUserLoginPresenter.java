/*
 * Base presenter type bound to UserLoginView; it adds no members of its own.
 */
package com.app.shanghai.metro.ui.user.login;

public abstract class AbstractUserLoginPresenter extends com.app.shanghai.metro.base.BasePresenter<UserLoginView> {
}
