/*
 * Gives typed get and set access to a fixed set of app flags, counters and strings in the default
 * SharedPreferences, the same store Settings and the settings screen use. Every getter supplies
 * its own default for a key that was never written, and every setter saves at once through apply.
 * Any number of instances can exist; they all read and write the same underlying store.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * App flags kept in the default SharedPreferences. Each value has a get/is and set pair, so Kotlin
 * callers can use it as a property (prefs.soundOn) or call the methods directly.
 */
public class Prefs {

  /** Written by the sound switch of the settings screen (res/xml/preferences.xml). */
  public static final String SOUND_ON = "pref_key_sound";
  /**
   * The keys below are shared with any other code reading the default store, so renaming one loses
   * the value saved under the old name.
   */
  public static final String PURCHASED = "purchased";
  public static final String SUBSCRIPTION_PURCHASE = "subscriptionPurchase";
  public static final String ONE_TIME_PURCHASE = "oneTimePurchase";
  public static final String DARKMODE_ON = "darkmodeon";
  public static final String DEMO_APP_COUNT = "demoAppCount";
  public static final String SPINNER_POS = "spinnerpos";
  public static final String AD_ID_VALUE = "adIdValue";
  public static final String PURPOSE_CONSENT = "purposeConsent";
  public static final String CONSENT_STATUS = "consentStatus";
  public static final String CAMERA_PIC = "cameraPic";

  /** Free games an unpurchased user gets while ads are not serving. */
  public static final int DEFAULT_DEMO_APP_COUNT = 5;

  /**
   * Obtained once per instance; the default SharedPreferences for a context is the same store
   * across instances.
   */
  private final SharedPreferences preferences;

  public Prefs(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public boolean isPurchased() {
    // False until a setter writes true.
    return preferences.getBoolean(PURCHASED, false);
  }

  public void setPurchased(boolean purchased) {
    // apply changes the in-memory value at once and writes to disk in the background, so the
    // getter sees it immediately.
    preferences.edit().putBoolean(PURCHASED, purchased).apply();
  }

  public boolean getSubscriptionPurchase() {
    return preferences.getBoolean(SUBSCRIPTION_PURCHASE, false);
  }

  public void setSubscriptionPurchase(boolean subscriptionPurchase) {
    preferences.edit().putBoolean(SUBSCRIPTION_PURCHASE, subscriptionPurchase).apply();
  }

  public boolean getOneTimePurchase() {
    return preferences.getBoolean(ONE_TIME_PURCHASE, false);
  }

  public void setOneTimePurchase(boolean oneTimePurchase) {
    preferences.edit().putBoolean(ONE_TIME_PURCHASE, oneTimePurchase).apply();
  }

  public boolean getDarkmodeon() {
    return preferences.getBoolean(DARKMODE_ON, false);
  }

  public void setDarkmodeon(boolean darkmodeon) {
    preferences.edit().putBoolean(DARKMODE_ON, darkmodeon).apply();
  }

  public boolean getSoundOn() {
    // Defaults to true, so sound is on until the settings switch is turned off.
    return preferences.getBoolean(SOUND_ON, true);
  }

  public void setSoundOn(boolean soundOn) {
    preferences.edit().putBoolean(SOUND_ON, soundOn).apply();
  }

  public int getDemoAppCount() {
    // A fresh install starts with DEFAULT_DEMO_APP_COUNT, i.e. 5.
    return preferences.getInt(DEMO_APP_COUNT, DEFAULT_DEMO_APP_COUNT);
  }

  public void setDemoAppCount(int demoAppCount) {
    preferences.edit().putInt(DEMO_APP_COUNT, demoAppCount).apply();
  }

  public int getSpinnerpos() {
    // Defaults to 0 when nothing has been saved.
    return preferences.getInt(SPINNER_POS, 0);
  }

  public void setSpinnerpos(int spinnerpos) {
    preferences.edit().putInt(SPINNER_POS, spinnerpos).apply();
  }

  public String getAdIdValue() {
    // Defaults to an empty string when nothing has been saved.
    return preferences.getString(AD_ID_VALUE, "");
  }

  public void setAdIdValue(String adIdValue) {
    preferences.edit().putString(AD_ID_VALUE, adIdValue).apply();
  }

  public int getPurposeConsent() {
    // Defaults to 0 before the first save.
    return preferences.getInt(PURPOSE_CONSENT, 0);
  }

  public void setPurposeConsent(int purposeConsent) {
    preferences.edit().putInt(PURPOSE_CONSENT, purposeConsent).apply();
  }

  public int getConsentStatus() {
    // Also 0 before the first save.
    return preferences.getInt(CONSENT_STATUS, 0);
  }

  public void setConsentStatus(int consentStatus) {
    preferences.edit().putInt(CONSENT_STATUS, consentStatus).apply();
  }

  public String getCameraPic() {
    // Defaults to an empty string until a value is saved.
    return preferences.getString(CAMERA_PIC, "");
  }

  public void setCameraPic(String cameraPic) {
    // A null value passed here is stored as putString allows.
    preferences.edit().putString(CAMERA_PIC, cameraPic).apply();
  }
}
