/*
 * Checks under Robolectric that three wrappers reach the real framework. One builds an Exif reader
 * over an empty stream, one builds touch-delegate info from a one-entry region map, and one sets
 * content MIME types on an EditorInfo.
 */
package androidx.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Region;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Collections;

/** The wrappers of framework calls in androidx/tracing. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkWrappersTest
{
	@Test
	public void frameworkWrappersReachTheFramework() throws Exception
	{
		// Even zero bytes must yield an object, so the wrapper may not turn unparsable data into
		// null.
		assertNotNull(FrameworkWrappers.newExifInterface(new ByteArrayInputStream(new byte[0])));

		View target = new View(RuntimeEnvironment.getApplication());
		AccessibilityNodeInfo.TouchDelegateInfo info = FrameworkWrappers.newTouchDelegateInfo(
				Collections.singletonMap(new Region(0, 0, 10, 10), target));
		// One map entry must give exactly one region.
		assertEquals(1, info.getRegionCount());

		EditorInfo editorInfo = new EditorInfo();
		String[] types = {"image/png"};
		FrameworkWrappers.setContentMimeTypes(editorInfo, types);
		// assertSame rather than array equality, so the field must hold the very array passed in,
		// not a copy.
		assertSame(types, editorInfo.contentMimeTypes);
	}
}
