/*
 * Exercises the ad service under Robolectric: a native express load for one slot, rendering a
 * loaded ad into a view, and the exit install-dialog check. It also checks that LGFilterWord and
 * LGImage turn their underlying ad objects, or null, into default values instead of failing.
 */
package com.ss.union.game.sdk.core.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.ad.bean.LGFilterWord;
import com.ss.union.game.sdk.core.ad.bean.LGImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {

    /**
     * Collects loaded ads and ignores errors, so a failed load shows up only as a wrong ad count.
     */
    static class Loaded implements TTAdNative.NativeExpressAdListener {
        final List<TTNativeExpressAd> ads = new ArrayList<>();

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> loaded) {
            ads.addAll(loaded);
        }
    }

    /**
     * Keeps the view passed to onRenderSuccess; it stays null if rendering never succeeds.
     */
    static class Rendered implements TTNativeExpressAd.ExpressAdInteractionListener {
        View view;

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            this.view = view;
        }
    }

    @Test
    public void loadsAndShowsNativeExpressAdsThroughTheAdService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LGAdService service = LGSDKCore.getAdService();
        Loaded loaded = new Loaded();
        // The slot asks for three ads with code id 901, and the test expects exactly three back.
        service.loadNativeExpressAd(activity, new AdSlot.Builder().setCodeId("901").setAdCount(3).build(), loaded);
        assertEquals(3, loaded.ads.size());

        Rendered rendered = new Rendered();
        // The third ad is shown, and its rendered view is a TextView whose text contains the
        // slot's code id 901.
        service.showNativeExpressAd(activity, loaded.ads.get(2), rendered, null);
        assertTrue(((TextView) rendered.view).getText().toString().contains("901"));

        // The exit check returns false here for a null second argument.
        assertFalse(service.tryShowInstallDialogWhenExit(activity, null));
    }

    @Test
    public void filterWordWrapsATwoLevelTreeAndNull() {
        // A selected root word with two child options; the second child has an empty name.
        FilterWord root = new FilterWord("1", "不感兴趣", true);
        root.getOptions().add(new FilterWord("11", "内容重复", false));
        root.getOptions().add(new FilterWord("12", "", false));
        LGFilterWord word = new LGFilterWord(root);
        assertTrue(word.isValid());
        assertTrue(word.getIsSelected());
        assertTrue(word.hasSecondOptions());
        assertEquals(2, word.getOptions().size());
        assertEquals("内容重复", word.getOptions().get(0).getName());
        assertFalse(word.getOptions().get(0).hasSecondOptions());
        // An option with an empty name counts as invalid.
        assertFalse(word.getOptions().get(1).isValid());

        // A null FilterWord gives an invalid word with no second-level options instead of
        // throwing.
        LGFilterWord empty = new LGFilterWord(null);
        assertFalse(empty.isValid());
        assertFalse(empty.hasSecondOptions());
    }

    @Test
    public void imageWrapsATTImageAndNull() {
        LGImage image = new LGImage(new TTImage(640, 320, "http://cdn.example/a.png"));
        assertTrue(image.isValid());
        assertEquals(640, image.getWidth());
        // A zero width makes an image invalid even when it has a URL.
        assertFalse(new LGImage(new TTImage(0, 320, "http://cdn.example/a.png")).isValid());

        // Null input gives an empty URL and a zero size.
        LGImage none = new LGImage(null);
        assertFalse(none.isValid());
        assertEquals("", none.getImageUrl());
        assertEquals(0, none.getHeight());
    }
}
