#!/usr/bin/env bash
# Starts the backend stand-in and the app from SplashActivity under Robolectric (src/test/.../StartApp.kt),
# printing what each screen shows.
exec bash "$(dirname "$0")/test.sh" -q -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
