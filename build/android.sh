#!/usr/bin/env bash
# Runs at generate-sources: unpacks the AARs that Maven copied into target/aars, puts their
# classes on the class paths (target/classes, and target/test-classes for test-only AARs), and
# links the app's resources with every library's through Debian's aapt. That makes R for the app
# and each library package, and target/resources.ap_ (assets included) for Robolectric.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
root=$PWD
t=target
rm -rf $t/aar $t/ids $t/generated-sources/r
mkdir -p $t/aar $t/ids/values $t/classes $t/test-classes $t/generated-sources/r
packages=()
resdirs=()

unpack() { # aar, class folder
    local d=$t/aar/$(basename "$1" .aar)
    unzip -qo "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    echo "$d"
}

for aar in $t/aars/main/*.aar; do
    d=$(unpack "$aar" $t/classes)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # These two keep the R classes that the first commit holds, with their fixed ids.
    case $pkg in androidx.cardview|androidx.lifecycle.viewmodel.savedstate) ;; *) packages+=("$pkg") ;; esac
    if [ -d "$d/res" ]; then
        # aapt 10 predates three things that these AARs use: bare <id/> in values, a format on
        # android: attributes inside styleables, and @id references ahead of their @+id.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
        resdirs+=(-S "$d/res")
    fi
done
for aar in $t/aars/test/*.aar; do
    [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" $t/test-classes > /dev/null
done

{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $t/aar/*/res 2>/dev/null | sort -u \
        | sed -E 's#@\+id/(.*)#    <item type="id" name="\1"/>#'
    echo '</resources>'
} > $t/ids/values/ids.xml

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -S $t/ids -I "$framework" -J $t/generated-sources/r -A src/main/assets -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_custom_package=com.privivik.two.board
CONFIG
