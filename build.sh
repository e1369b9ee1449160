#!/bin/sh -e
rm -rf target
mvn -q dependency:copy-dependencies
cd target
npm pack -s @capacitor/android@6.2.1 | xargs tar xzf
c=package/capacitor/src/main
for a in dependency/*.aar; do
 d=${a%.aar}
 unzip -qo $a -d $d
 unzip -qo $d/classes.jar -d classes
 mkdir -p $d/res
 S="$S -S $d/res"
 P="$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)"
done
sed -i 's/<id /<item type="id" /' dependency/*/res/values/values.xml
mkdir gen
aapt package -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I dependency/android-all-*.jar -F app.ap_ -J gen -S $c/res $S -A ../src/main/assets -A $c/assets --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -d classes -cp "classes:dependency/*" $(find $c/java gen -name '*.java')
cd ..
mvn -q test -Dmaven.compiler.source=17 -Dmaven.compiler.target=17
