#!/usr/bin/env bash
# Starts the app under Robolectric as a phone would and plays the given steps (see README, "Start").
# Usage: build/start.sh [--behind-checks | --watch] [--granted] [--bluetooth] [--remote KEY=VALUE[,KEY=VALUE…]] [--activity CLASS [--extras k=v,k=v]] [--png FILE] [STEP ...]
set -euo pipefail
cd "$(dirname "$0")/.."
activity= extras= png=target/start.png run=run granted= bluetooth= remote=
while [ $# -gt 0 ]; do
  case "$1" in
    --activity) activity=$2; shift 2 ;;
    --extras) extras=$2; shift 2 ;;
    --png) png=$2; shift 2 ;;
    --behind-checks) run=runBehindChecks; shift ;;
    --granted) granted=true; shift ;;
    --bluetooth) bluetooth=true; shift ;;
    --watch) run=runWatch; shift ;;
    --remote) remote=$2; shift 2 ;;
    *) break ;;
  esac
done
steps=$(IFS=';'; echo "$*")
mvn -B -q test -Dtest=AppStart#$run -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dstart.steps=$steps" "-Dstart.activity=$activity" "-Dstart.extras=$extras" "-Dstart.png=$png" \
  "-Dstart.granted=$granted" "-Dstart.bluetooth=$bluetooth" "-Dstart.remote=$remote"
