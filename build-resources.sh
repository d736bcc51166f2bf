#!/usr/bin/env bash
# Builds target/app.ap_ with Debian's aapt, giving every resource the id that R.java holds.
# $1: the android-all jar, whose resources.arsc holds the framework's resources.
set -euo pipefail
# Robolectric's androidx.test:monitor is an AAR, which Maven can't unpack: the tests take its classes.jar.
(cd target/monitor && jar xf monitor.aar classes.jar)
res=target/res
rm -rf "$res"
mkdir -p "$res/values" "$res/raw" "$res/drawable"

# values/public.xml: one <public> a field of R.java, under its nested class's type.
awk '/ class [a-z]+ \{/ { type = $5 }
  / = 0x/ { sub(/;/, "", $6); printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, $4, $6 }' \
  src/main/java/com/lorviro/geraldgraincenter/R.java |
  { echo '<resources>'; cat; echo '</resources>'; } > "$res/values/public.xml"

# The library assets that R names, under the names React Native's bundler gives them:
# the path from the project root, lowercased, without the extension, kept to a-z, 0-9, _ and /, / turned into _.
npm ci --legacy-peer-deps --ignore-scripts
copy() {
  local type=$1 f name
  shift
  for f in "$@"; do
    [[ ${f##*/} == *@* ]] && continue
    name=$(printf '%s' "${f%.*}" | tr A-Z a-z | tr -cd 'a-z0-9_/' | tr / _)
    cp "$f" "$res/$type/$name.${f##*.}"
  done
}
copy raw node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf \
  node_modules/@expo-google-fonts/open-sans/*.ttf
copy drawable node_modules/react-native-calendars/src/calendar/img/*.png \
  node_modules/react-native-calendars/src/img/*.png node_modules/@react-navigation/elements/lib/commonjs/assets/*.png

aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res -S "$res" --auto-add-overlay \
  -I "$1" -F target/app.ap_
