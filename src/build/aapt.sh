#!/bin/bash
# Unpacks the AARs in target/aar into target/classes and makes R for the app and each library.
set -e
T=target C=target/classes
mkdir -p $T/gen $T/lib
res=() pk=
for a in $T/aar/*.aar; do
  d=$T/lib/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $C
  [ ! -d $d/res ] || res+=(-S $d/res)
  pk=$pk${pk:+:}$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/res.apk -J $T/gen --extra-packages $pk
javac -encoding UTF-8 -nowarn -d $C $(find $T/gen -name R.java)
