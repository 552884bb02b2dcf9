#!/usr/bin/env bash
# Build step (pom.xml, generate-sources), run in target/: unpacks the AARs that Maven copied to
# aars/, puts their classes in classes/, and makes R for the app and every library with Debian's
# aapt, which also packs the resources and assets in resources.ap_ for Robolectric.
set -e
app=$1
rm -rf aar r && mkdir -p aar r classes/com/android/tools
res=
for f in aars/*.aar; do
    d=aar/$(basename $f .aar)
    unzip -qo $f -d $d
    [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
    [ ! -d $d/res ] || res="$res -S $d/res"
done
packages=$(grep -ho 'package="[^"]*"' aar/*/AndroidManifest.xml | cut -d'"' -f2 | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J r -M $app/AndroidManifest.xml -S $app/res $res -A $app/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages $packages -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
    $PWD/resources.ap_ $app/AndroidManifest.xml com.syrorix.formulaonecompetition \
    > classes/com/android/tools/test_config.properties
