/*
 * Builds a ScrollHost for the component and wires the component in as its listener, so the host's
 * window, layout, measure and size events reach this object.
 */
package app.zenvivex.scroll;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import factory.ViewFactory;

public final class ScrollViewComponent extends com.bytedance.adsdk.zenvivex.ud.b<ScrollView> {

    public ScrollViewComponent(Context context) {
        super(context);
    }

    @Override
    public final View i() {

        ScrollHost host = new ScrollHost(ud);
        host.listener = this;
        return host;
    }

    @Override
    public final com.bytedance.adsdk.zenvivex.ud.b.a_2 w() {
        return new ViewFactory.ViewHolderCallback(this);
    }
}
