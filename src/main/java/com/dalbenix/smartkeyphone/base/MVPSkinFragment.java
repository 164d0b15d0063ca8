/*
 * Skin-aware fragment base with the same presenter lifecycle as MVPBaseFragment: the presenter is
 * created in onViewCreated before super and detached in onDestroyView.
 */
package com.dalbenix.smartkeyphone.base;

import android.os.Bundle;
import android.view.View;

import com.renvafen.skinloader.base.SkinBaseFragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class MVPSkinFragment<T extends BasePresenter> extends SkinBaseFragment {
    protected CompositeDisposable disposables = null;
    protected T presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract T createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.detachView();
            // This cleanup runs only when a presenter exists, and the field is then nulled so any
            // later use needs a new composite.
            if (null != disposables) {
                disposables.dispose();
                disposables.clear();
                disposables = null;
            }
        }
    }
}
