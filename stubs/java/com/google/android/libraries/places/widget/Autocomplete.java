// Stand-in for Autocomplete of the Google Places SDK (see Place.java): builds the intent for
// AutocompleteActivity and reads its result. Only the members this app calls.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public class Autocomplete {
    static final String EXTRA_NAME = "place_name";

    public static class IntentBuilder {
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }

    public static class Status {
        private final String statusMessage;

        Status(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        public String getStatusMessage() {
            return statusMessage;
        }
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra(EXTRA_NAME));
    }

    /**
     * AutocompleteActivity never returns an error, so there is no message.
     */
    public static Status getStatusFromIntent(Intent intent) {
        return new Status(null);
    }
}
