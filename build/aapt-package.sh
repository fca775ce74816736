#!/bin/bash
# Packages app + library resources with Debian's aapt against API-29 framework-res, writing R for every library package.
# Library res copies in target/aars get the rewrites old aapt needs (see README); the app keeps its own R.java.
set -e
cd "$(dirname "$0")/.."
A=target/aars; O=target/aapt; G=target/generated-sources/aapt
mkdir -p $O/ids/values $G src/main/assets
stamp=$O/stamp; newest=$(find src/main/res src/main/AndroidManifest.xml $A -newer $stamp 2>/dev/null | head -1 || true)
if [ -f $stamp ] && [ -z "$newest" ] && [ -f $O/resources.ap_ ]; then exit 0; fi
for d in $A/*; do
  if [ -f "$d/.fixed" ]; then continue; fi
  v=$d/res/values/values.xml
  if [ -f "$v" ]; then
    perl -0pi -e 's/<attr name="android:lStar"\/>//g; s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr )format="[^"]*" (name="android:[^"]*")/$1$2/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' "$v"
  fi
  touch "$d/.fixed"; done
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' $A/*/res | sed -E 's/@\+?id\///' | sort -u | sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'; } > $O/ids/values/ids.xml
S=""; EXTRA=""
for d in $A/*; do
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
  p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | sed -E 's/package="([^"]+)"/\1/')
  if [ -n "$p" ]; then EXTRA="$EXTRA:$p"; fi
done
rm -rf $G; mkdir -p $G
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $S -S $O/ids \
  -I /usr/share/android-framework-res/framework-res.apk -F $O/resources.ap_ -J $G -m --extra-packages "${EXTRA#:}"
mv $G/com/hj/classes/R.java $O/R.java.generated
# androidx.core's ColorStateListItem lost android:lStar above: put 0x01010647 back at index 2 (core's classes read it)
for r in $(grep -rl 'ColorStateListItem_alpha' $G); do
  perl -0pi -e 's/(int\[\] ColorStateListItem = \{\s*)(0x[0-9a-f]+), (0x[0-9a-f]+), (0x[0-9a-f]+), (0x[0-9a-f]+)/$1$2, $3, 0x01010647, $4, $5/; s/ColorStateListItem_alpha = 2;/ColorStateListItem_alpha = 3;/; s/ColorStateListItem_lStar = 3;/ColorStateListItem_lStar = 4;\n    public static final int ColorStateListItem_android_lStar = 2;/' "$r"
done
# The library R classes are compiled once here (large), straight into the class output.
find $G -name '*.java' > $O/r-sources.txt
javac -J-Xmx4g -nowarn -encoding UTF-8 --release 17 -implicit:none -d target/classes @$O/r-sources.txt
touch $stamp
