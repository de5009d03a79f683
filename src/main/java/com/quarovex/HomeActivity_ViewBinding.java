/*
 * Attaches HomeActivity to its layout and wires the search box and back button. The constructor
 * looks up every view and installs three handlers; unbind() nulls target first, so a second call
 * throws, and then it removes each handler it installed. The views and the text watcher are kept
 * in fields because unbind() has to detach exactly the same instances.
 */
package com.quarovex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the drawer, navigation view, search toolbar and search box of HomeActivity, and wires the
 * search box's editor action and text watcher and the ivBack click. unbind() removes them again.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * The search box view and its watcher are stored together, since removeTextChangedListener needs
   * the very watcher object that was added.
   */
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View ivBackView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tbSearch, "field 'toolbar'", Toolbar.class);
    // A single lookup serves the etSearch field and both handlers, so all three refer to one view.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch', method 'onEditorAction', and method 'inputName'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The KeyEvent is not passed on; the handler only needs the view and the action id.
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The boolean returned by the activity tells the TextView whether the action was consumed.
        // Returning false lets the default IME behaviour run.
        return target.onEditorAction(p0, p1);
      }
    });
    // Only afterTextChanged is forwarded; the other two callbacks are left empty.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Fires after every change to the text, including ones made in code with setText, so
        // inputName sees programmatic edits as well.
        target.inputName(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    // ivBack is kept only as a local binding with no field on the activity, so unbind() holds its
    // own reference.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'backClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.navigationView = null;
    target.toolbar = null;
    target.etSearch = null;

    ((TextView) etSearchView).setOnEditorActionListener(null);
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
