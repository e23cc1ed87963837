#!/usr/bin/env bash
# Starts the app under Robolectric (the phone's stand-in): ./start.sh [--uri=URI] [--extra=KEY=VALUE]... [STEP]...
# Steps: tap:ID_NAME_OR_TEXT, type:TEXT, back, background, rotate, wait:MS, shot. Screenshots go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
uri="" extras="" steps=target/start-steps.txt
mkdir -p target && : > "$steps"
for a in "$@"; do
  case "$a" in
    --uri=*) uri=${a#--uri=} ;;
    --extra=*) extras+="${a#--extra=}"$'\n' ;;
    *) printf '%s\n' "$a" >> "$steps" ;;
  esac
done
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.uri="$uri" -Dstart.extras="$extras" -Dstart.steps="$PWD/$steps"
