/*
 * Checks the app's generated resource classes under Robolectric with the application context. Each
 * test first requires every public constant of one R nested class to resolve back to the same type
 * and entry name, then loads a sample resource of that kind and compares it with an expected
 * value.
 */
package com.lorviro.geraldgraincenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  /**
   * Static fields are read with a null receiver. Each id must map to a type named like the nested
   * class (R.color gives "color") and an entry named like the field. A non-int field would make
   * getInt throw.
   */
  private void assertEveryIdResolves(Class<?> type) throws Exception {
    for (Field field : type.getFields()) {
      int id = field.getInt(null);
      assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
      assertEquals(field.getName(), resources.getResourceEntryName(id));
    }
  }

  @Test
  public void colors() throws Exception {
    assertEveryIdResolves(R.color.class);
    assertEquals(0xff023c69, context.getColor(R.color.colorPrimary));
  }

  @Test
  public void drawables() throws Exception {
    assertEveryIdResolves(R.drawable.class);
    assertNotNull(context.getDrawable(R.drawable.splashscreen_logo));
    assertNotNull(context.getDrawable(R.drawable.node_modules_reactnativecalendars_src_img_down));
  }

  @Test
  public void integers() throws Exception {
    assertEveryIdResolves(R.integer.class);
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void mipmaps() throws Exception {
    assertEveryIdResolves(R.mipmap.class);
    // Compares ids, not images: the manifest's application icon must be this mipmap.
    assertEquals(R.mipmap.ic_launcher, context.getApplicationInfo().icon);
  }

  @Test
  public void raw() throws Exception {
    assertEveryIdResolves(R.raw.class);
    for (int id : new int[] {
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign,
        R.raw.node_modules_expogooglefonts_opensans_opensans_400regular}) {
      // try-with-resources closes each stream even if the assertion fails. A file shorter than
      // four bytes yields a shorter array and fails.
      try (InputStream font = resources.openRawResource(id)) {
        assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
      }
    }
  }

  @Test
  public void strings() throws Exception {
    assertEveryIdResolves(R.string.class);
    assertEquals("Gerald Grain Center", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
  }

  @Test
  public void styles() throws Exception {
    assertEveryIdResolves(R.style.class);
    Resources.Theme theme = resources.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedValue background = new TypedValue();
    // With resolveRefs true, resourceId keeps the color entry the theme names while data holds its
    // final resolved value.
    theme.resolveAttribute(android.R.attr.windowBackground, background, true);
    assertEquals(R.color.splashscreen_background, background.resourceId);
    assertEquals(context.getColor(R.color.splashscreen_background), background.data);
  }
}
