/*
 * Declares one method that injects dependencies into a given MainActivity.
 */
package com.simplecityapps.shuttle.ui;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
