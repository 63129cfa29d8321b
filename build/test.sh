#!/usr/bin/env bash
# Installs Debian's aapt and framework-res when they are missing, then builds and runs every test.
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
exec mvn -B test "$@"
