// Stand-in for the ad SDK's (zenvivex) view factory and its holder callback of a component.
package factory;

import com.bytedance.adsdk.zenvivex.ud.b;

public final class ViewFactory {
    public static final class ViewHolderCallback implements b.a_2 {
        public final b<?> component;

        public ViewHolderCallback(b<?> component) {
            this.component = component;
        }
    }
}
