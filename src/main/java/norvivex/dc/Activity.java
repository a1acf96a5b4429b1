/*
 * Four no-argument lifecycle callbacks that an implementing class provides.
 */
package norvivex.dc;

public interface Activity {
  void onCreate();

  void onStart();

  void onStop();

  void onDestroy();
}
