/*
 * Declaration order is the full onboarding order, because OnboardingParentFragment uses values()
 * directly.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding

enum class OnboardingPage {
    AnalyticsPermission, MediaProviderSelection, MediaScanner
}
