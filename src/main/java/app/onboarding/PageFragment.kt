package app.onboarding

import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingPage

// A page of onboarding; the parent's next button hands its click to the page shown.
interface PageFragment {
    val page: OnboardingPage

    fun handleClick()
}
