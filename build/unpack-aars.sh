#!/bin/bash
# Unpacks each AAR copied by maven-dependency-plugin: classes.jar (+ libs/*.jar) into the class output, res/ kept for aapt.
set -e
cd "$(dirname "$0")/.."
unpack() { mkdir -p "$2" "$3"; for f in "$1"/*.aar; do d="$2/$(basename "$f" .aar)"
  if [ -f "$d/.done" ]; then continue; fi
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; fi; done
  touch "$d/.done"; done; }
unpack target/aar-files target/aars target/classes
if ls target/test-aar-files/*.aar >/dev/null 2>&1; then unpack target/test-aar-files target/test-aars target/test-classes; fi
