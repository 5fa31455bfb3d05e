/*
 * Base activity for data-binding screens. onCreate calls initDataBinding before asking for the
 * toolbar, so the subclass can return one taken from its binding. A helper shows a colored
 * snackbar with white text for 5000 ms.
 */
package com.dradalio.governeye.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dradalio.governeye.R;

public abstract class ReactiveBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBinding();
        setSupportActionBar(getSupportedActionBar());
    }

    /**
     * Unlike the fragment helpers, this one doesn't check the anchor view; the caller must pass a
     * view that is attached.
     */
    protected void showSnackbar(View view, String message, int color) {
        Snackbar snackbar = Snackbar.make(view, message, 5000);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(color);
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    protected abstract void initDataBinding();

    protected abstract Toolbar getSupportedActionBar();
}
