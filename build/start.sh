#!/bin/bash
# Starts the app under Robolectric (its host here): App, then LauncherActivity or the Activity named, and prints each
# screen it reaches. Usage: bash build/start.sh [activity.class.Name] [key=value,key2=value2]
set -e
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
mvn -B -ntp -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dstart.activity="${1:-com.app.classes.Activities.LauncherActivity}" -Dstart.extras="${2:-}" 2>&1 | grep -v '^\[\|^WARNING\|^$' || true
