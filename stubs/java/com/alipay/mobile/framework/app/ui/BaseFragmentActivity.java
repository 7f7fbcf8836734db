/*
 * Stand-in for the mPaaS framework's BaseFragmentActivity (com.alipay.mobile.framework.app.ui),
 * which is not served by any registry. The app's base activities extend it and use nothing
 * mPaaS-specific from it, so here it is a plain androidx FragmentActivity.
 */
package com.alipay.mobile.framework.app.ui;

import androidx.fragment.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
