#!/bin/bash
# Builds the app and runs its Robolectric tests.
set -e
C=node_modules/@capacitor/android/capacitor/src/main P=com.getcapacitor.android
npm ci
mkdir -p target
echo "<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>$(
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar org.apache.cordova framework 10.1.1 aar \
org.robolectric android-all 14-robolectric-10818077 jar \
org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar)</dependencies></project>" > target/pom.xml
mvn -q -f target/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
for a in target/lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  P=$P:$(grep -Po 'package="\K[^"]*' $d/AndroidManifest.xml)
  [ ! -d $d/res ] || aapt2 compile --dir $d/res -o $d.zip
done
aapt2 compile --dir $C/res -o target/capacitor.zip
aapt2 compile --dir src/main/res -o target/app.zip
aapt2 link -o target/app.apk -I target/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  $(printf ' -R %s' target/lib/*.zip target/*.zip) -A $C/assets -A src/main/assets \
  --java target/gen --custom-package com.getcapacitor.android --extra-packages $P
CP=target/classes:src/test/resources:$(printf %s: target/lib/*.jar target/lib/*/classes.jar)
javac -d target/classes -cp $CP $(find src $C/java target/gen -name '*.java')
java -cp $CP org.junit.runner.JUnitCore $(cd src/test/java && find * -name '*Test.java' | sed 's/.java$//;s|/|.|g')
