#!/usr/bin/env bash
# Build step, run by Maven in generate-sources (see pom.xml):
#  1. copies src/main/java, less the files named in build/left-out.txt (or in the file $LEFT_OUT names), and stubs/
#     into target/build-src;
#  2. starts target/classes afresh with the classes of every AAR (target/aars, copied by maven-dependency-plugin),
#     so that no class of an earlier build stays behind;
#  3. links src/main/res with the AARs' resources (adjusted copies, see build/aar_res.py) using Debian's aapt,
#     compiles the R classes into target/classes and writes the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-classes $T/aar

# 1. sources
rm -rf $T/build-src && mkdir -p $T/build-src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
    | grep -vxF -f "${LEFT_OUT:-../../../build/left-out.txt}" | tar -cf - -T -) | tar -xf - -C $T/build-src
if [ -d stubs ]; then (cd stubs && find . -type f \( -name '*.kt' -o -name '*.java' \) | tar -cf - -T -) | tar -xf - -C $T/build-src; fi

# 2. the AARs' classes
aars=$(ls $T/aars | md5sum | cut -c1-32)
if [ "$(cat $T/aar/.classes-done 2>/dev/null)" != "$aars" ]; then
    rm -rf $T/aar-classes && mkdir -p $T/aar-classes
    for aar in $T/aars/*.aar; do
        name=$(basename "$aar" .aar)
        rm -rf "$T/aar/$name" && mkdir -p "$T/aar/$name" && unzip -q -o "$aar" -d "$T/aar/$name"
        for jar in "$T/aar/$name/classes.jar" "$T/aar/$name"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -q -o "$jar" -d $T/aar-classes -x 'META-INF/*' || [ $? = 11 ]
            mkdir -p "$T/aar/$name/meta" && unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$T/aar/$name/meta" 2>/dev/null || true
            for m in "$T/aar/$name"/meta/META-INF/*.kotlin_module; do
                if [ -f "$m" ]; then mkdir -p $T/aar-classes/META-INF && cp "$m" "$T/aar-classes/META-INF/$name-$(basename "$m")"; fi
            done
        done
    done
    echo "$aars" > $T/aar/.classes-done
fi
# hard links: no build writes into the libraries' packages
rm -rf $T/classes && cp -al $T/aar-classes $T/classes

# 3. resources
stamp=$( (cat build/prepare.sh build/*.py src/main/AndroidManifest.xml; ls $T/aars; find src/main/res src/main/assets -type f | sort | xargs cat) | md5sum | cut -c1-32)
if [ "$(cat $T/res.stamp 2>/dev/null)" != "$stamp" ]; then
    python3 build/aar_res.py $T/aar $T/aar-res $FRAMEWORK app.shimmer:com.jalvolia.sdk:com.privora.acessobio_android:br.com.garnovel.feature_my_account > $T/aar-res.args
    # the navigation graphs go in as xml resources (aapt v1 has no navigation type); see build/navigation_class.py
    rm -rf $T/res && cp -r src/main/res $T/res && mkdir -p $T/res/xml $T/res/navigation
    graphs=$(cd $T/res/navigation && ls | sed -n 's/\.xml$//p')
    for graph in $graphs; do
        # aapt v1 wants an id declared before a reference to it, and knows graphs as @xml/
        sed -e 's#"@id/#"@+id/#g' -e 's#"@navigation/#"@xml/#g' $T/res/navigation/$graph.xml > $T/res/xml/$graph.xml
        rm $T/res/navigation/$graph.xml
    done
    rmdir $T/res/navigation
    rm -rf $T/r-gen && mkdir -p $T/r-gen
    aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/r-gen -M src/main/AndroidManifest.xml \
        -S $T/res -A src/main/assets $(cat $T/aar-res.args) -I $FRAMEWORK -F $T/resources.ap_
    python3 build/navigation_class.py $T/r-gen $graphs
    python3 build/framework_attrs.py $T/r-gen $T/aar
    rm -rf $T/r-classes && mkdir -p $T/r-classes
    find $T/r-gen -name R.java > $T/r-gen.list
    javac -nowarn -encoding UTF-8 -d $T/r-classes @$T/r-gen.list
    echo "$stamp" > $T/res.stamp
fi
cp -r $T/r-classes/. $T/classes/

# Robolectric reads the manifest and the resource package from this file
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.artech.eaplic.garnovel
PROPS
