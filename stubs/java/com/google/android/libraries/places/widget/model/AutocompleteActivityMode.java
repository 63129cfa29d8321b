// Stand-in for AutocompleteActivityMode of the Google Places SDK (see Place.java). Only the
// value this app uses.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { OVERLAY }
