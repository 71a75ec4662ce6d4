#!/usr/bin/env bash
# Run by the pom in generate-sources. Three steps:
#  1. copies src/main/java, less the files named in build/keep-out/*.txt, and stubs/ to target/src (the build's source folder);
#  2. unpacks every AAR that the pom copied to target/aar-files, and their classes into target/classes;
#  3. runs Debian's aapt over src/main/res and the AARs' res: R for the app, for the packages in
#     build/r-packages.txt and for each library, and target/resources.ap_, the resource package that
#     Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
mkdir -p "$t/classes/com/android/tools" "$t/aar"

# 1. sources
rm -rf "$t/src"; mkdir -p "$t/src"
cat build/keep-out/*.txt 2>/dev/null | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | grep . | sort -u > "$t/keep-out.txt" || true
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
   | comm -23 - "$t/keep-out.txt" | tar -cf - -T - ) | tar -xf - -C "$t/src"
# the stand-ins for outside code and servers (stubs/, see README) are built with the app
[ -d stubs ] && (cd stubs && find . -type f \( -name '*.kt' -o -name '*.java' \) | tar -cf - -T - ) | tar -xf - -C "$t/src"

# 2. the AARs' classes (listed in target/aar-classes.txt, so that the app's classes of an earlier build,
#    stale when a file has gone back on a keep-out list, can be told apart and removed)
[ -f "$t/aar-classes.txt" ] || rm -f "$t"/aar/*/.unpacked
pkgs=""
res=()
for a in "$t"/aar-files/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    # aapt 1 reads neither <id> nor a format on an android: attribute, and API 29's framework has no
    # lStar: write them its way (android_lStar keeps R's field name ColorStateListItem_android_lStar)
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
    # nor an id that a layout names before it declares it
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
  fi

  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ ! -f "$d/.unpacked" ]; then
    # the classes, and META-INF's *.kotlin_module, through which Kotlin finds top-level functions
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d "$t/classes"
      [ -f "$j" ] && { unzip -Z1 "$j" | grep '\.class$' || true; } >> "$t/aar-classes.txt"
      [ -f "$j" ] && unzip -qqo "$j" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true
    done
    touch "$d/.unpacked"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
touch "$t/aar-classes.txt"
(cd "$t/classes" && find . -name '*.class' | sed 's|^\./||' | sort | comm -23 - <(sort -u "$t/aar-classes.txt") | xargs -r rm -f)
[ -f build/r-packages.txt ] && pkgs="$pkgs:$(sed -e 's/#.*//' build/r-packages.txt | tr -s ' \n' '::')"
pkgs=$(echo "$pkgs" | tr ':' '\n' | grep . | grep -vx com.solnotor.clubcoops | sort -u | paste -sd:)

# 3. resources
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/src" --extra-packages "$pkgs" -F "$t/resources.ap_"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.solnotor.clubcoops
PROPS
