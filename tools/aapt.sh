#!/bin/sh
# Writes R for the app and each library package, ButterKnife's R2, the resource table
# (target/resources.ap_) and the config through which Robolectric finds them.
# Needs Debian's aapt and android-framework-res, and libs/ installed first (it unpacks the AARs).
set -e
cd "$(dirname "$0")/.."
AAR=libs/target/aar
GEN=target/generated-sources/r.new
rm -rf "$GEN"; mkdir -p "$GEN"
RES=""; PKGS="com.lornevik.login:com.lornevik.vod:com.lornevik.bll:com.lornevik.mall:com.zoe.player"
for d in "$AAR"/*; do
  [ -d "$d/res" ] || continue
  RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" --extra-packages "$PKGS" \
  -F target/resources.ap_
for p in com/lornevik/login com/lornevik/vod com/lornevik/live; do
  sed 's/public final class R {/public final class R2 {/' "$GEN/$p/R.java" > "$GEN/$p/R2.java"
done
rm -rf target/generated-sources/r; mv "$GEN" target/generated-sources/r
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.lornevik.live
CONF
