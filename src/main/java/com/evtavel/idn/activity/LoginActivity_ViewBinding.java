/*
 * Binds LoginActivity's phone and password inputs and routes the login, forgot-password and
 * register buttons to one handler. Lookups start from the window's decor view unless a root is
 * passed in. The three buttons are not assigned to the activity and are kept only in
 * view2131755831, view2131755832 and view2131755833, so unbind can still remove their listeners.
 * Unbinding nulls the two input fields and the three listeners, and is allowed once.
 */
package com.evtavel.idn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavel.idn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131755831;

  private View view2131755832;

  private View view2131755833;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an EditText, throws here at bind time.
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131755831 = view;
    // All three buttons pass themselves to the same onViewClicked, so the handler has to tell them
    // apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "method 'onViewClicked'");
    view2131755832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view2131755833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_phone = null;
    target.et_login_pwd = null;

    view2131755831.setOnClickListener(null);
    view2131755831 = null;
    view2131755832.setOnClickListener(null);
    view2131755832 = null;
    view2131755833.setOnClickListener(null);
    view2131755833 = null;
  }
}
