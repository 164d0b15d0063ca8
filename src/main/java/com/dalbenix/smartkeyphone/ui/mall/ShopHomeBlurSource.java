/*
 * Observable source that holds a presenter, an image URL, and a target width and height until
 * subscription. At subscription it hands all four, plus the emitter, to the presenter's
 * createBlurredBitmap, which does the loading and emitting. The source is raw, so values reach the
 * observer as Object and must be cast there.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ShopHomeBlurSource implements ObservableOnSubscribe {
    private final ShopHomePresenter presenter;
    private final String url;
    private final int width;
    private final int height;

    private ShopHomeBlurSource(ShopHomePresenter presenter, String url, int width, int height) {
        this.presenter = presenter;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public static ObservableOnSubscribe create(ShopHomePresenter presenter, String url, int width, int height) {
        return new ShopHomeBlurSource(presenter, url, width, height);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        presenter.createBlurredBitmap(url, width, height, emitter);
    }
}
