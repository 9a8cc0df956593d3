/*
 * Every method forwards its arguments unchanged to a single framework or widget method and returns
 * whatever that method returns, so a newer-release method is only resolved when its wrapper runs.
 * The methods keep no state and never call one another. Anything the wrapped call throws reaches
 * the caller untouched.
 */
package androidx.tracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Each method wraps one framework call that exists only on newer Android releases. Callers must
 * check Build.VERSION.SDK_INT first, because on an older release the call fails when it is linked.
 */
public final class FrameworkWrappers {
    public static ExifInterface newExifInterface(InputStream inputStream) throws IOException {
        // IOException from reading the stream propagates to the caller.
        return new ExifInterface(inputStream);
    }

    /**
     * Returns the framework's result as it comes, null included, with nothing cached.
     */
    public static WindowInsets getRootWindowInsets(DrawerLayout drawerLayout) {
        return drawerLayout.getRootWindowInsets();
    }

    /**
     * The raw Map is passed on with no check of its key or value types, so any check of its
     * contents is left to the framework constructor.
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        // Stores the caller's array itself, so later edits to it show through.
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    /**
     * Java picks between this overload and the ViewPager2 one by the static type of the first
     * argument. Every other argument, including the default style attribute and resource, is
     * passed on in the same order.
     */
    public static void saveAttributeDataForStyleable(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        recyclerView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static void saveAttributeDataForStyleable(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    /**
     * isCluster is passed on directly; the current value is never read first.
     */
    public static void setKeyboardNavigationCluster(AppBarLayout appBarLayout, boolean isCluster) {
        appBarLayout.setKeyboardNavigationCluster(isCluster);
    }

    /**
     * color is handed straight to the bar as a packed colour int, with no lookup from a resource
     * id.
     */
    public static void setOutlineAmbientShadowColor(BottomAppBar bottomAppBar, int color) {
        bottomAppBar.setOutlineAmbientShadowColor(color);
    }

    public static void setOutlineSpotShadowColor(BottomAppBar bottomAppBar, int color) {
        bottomAppBar.setOutlineSpotShadowColor(color);
    }
}
