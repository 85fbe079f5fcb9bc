/*
 * Checks under Robolectric that the app's generated resource ids, application label, icon and
 * theme, splash-screen theme, config values and bundled image and font all resolve to what the
 * build produced. Every test reads through the one Context and Resources taken from the test
 * application, and no test depends on another.
 */
package com.solteto.reactnativetodoapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdInRResolvesToItsResource() throws Exception {
    // Each nested class of R, such as R.string or R.drawable, has a simple name that matches the
    // type part of a resource name, which has the form package:type/name.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // Style field names have underscores where the style name has dots, so
        // Theme_App_SplashScreen is turned back into Theme.App.SplashScreen before it is compared.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + name,
            res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void applicationHasItsNameIconAndTheme() {
    var app = context.getApplicationInfo();
    // The label is stored as a string resource id, so it is resolved before it is compared.
    assertEquals("reactnativetodoapp", context.getString(app.labelRes));
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.style.AppTheme, app.theme);
  }

  @Test
  public void splashScreenThemeGivesItsColoursAndLogo() {
    var theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The positions in this attribute array are the indexes 0, 1 and 2 read below, so the order of
    // the entries must stay in step with those reads.
    var a = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary,
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(0, 0));
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(1, 0));
    assertEquals(R.drawable.splashscreen_logo, a.getResourceId(2, 0));
  }

  @Test
  public void devServerPortAndExpoOptionsReadTheirValues() {
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
  }

  @Test
  public void bundledImageAndFontOpen() throws Exception {
    var error = res.getDrawable(R.drawable.node_modules_exporouter_assets_error, null);
    assertEquals(48, error.getIntrinsicWidth());
    assertEquals(48, error.getIntrinsicHeight());
    // Only the first four bytes are read, which is enough to show the raw font resource opens.
    assertArrayEquals(new byte[] {0, 1, 0, 0}, res.openRawResource( // TrueType
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons).readNBytes(4));
  }
}
