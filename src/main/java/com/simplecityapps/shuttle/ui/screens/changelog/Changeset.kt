package com.simplecityapps.shuttle.ui.screens.changelog

// One release's entry in the changelog.
class Changeset
