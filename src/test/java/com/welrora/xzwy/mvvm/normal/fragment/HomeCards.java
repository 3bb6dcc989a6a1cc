package com.welrora.xzwy.mvvm.normal.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;

/** The home tab, where the app's screens start from its cards: shown in a host screen, and the screen a card's tap starts. */
public final class HomeCards {
    private HomeCards() {
    }

    public static HomeFragment show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Taps the card with this id and returns the intent of the screen it starts. */
    public static Intent tap(HomeFragment home, int cardId) {
        home.requireView().findViewById(cardId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home.requireActivity()).getNextStartedActivity();
    }

    public static Intent tap(int cardId) {
        return tap(show(), cardId);
    }
}
