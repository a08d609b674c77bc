#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (no Android SDK, no Gradle): run in
# generate-sources by pom.xml. Unpacks the AARs (classes into target/classes, SmartRefreshLayout
# through Jetifier), links all resources with Debian's aapt2 keeping the ids of the hand-written
# R.java files, writes the libraries' R classes and Robolectric's test_config.properties.
set -euo pipefail
T=target; A=$T/aar; F=$T/flat
mkdir -p $A $F $T/classes/com/android/tools
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r

# 1. AARs, once per clean build
flats=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  name=$(basename "$aar" .aar); d=$A/$name
  if [ ! -f $d.done ]; then
    rm -rf $d; src=$aar
    case $name in refresh-*)
      java -cp "$JETIFIER_CP" build/Jetify.java "$aar" $A/$name-androidx.aar; src=$A/$name-androidx.aar;;
    esac
    unzip -qo "$src" -d $d
    # aapt2 links against API 29's framework-res: resources for API 30 and up are left out
    [ -d $d/res ] && find $d/res -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
    # Debian's aapt2 (Android 10) knows no <macro>: put each macro's value where it is used
    if grep -qs '<macro ' $d/res/values/*.xml; then
      find $d/res -name '*.xml' | xargs perl -0pi -e 'BEGIN { local $/; for (glob("'$d'/res/values*/*.xml")) {
          open my $h, "<", $_; my $x = <$h>; $m{$1} = $2 while $x =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g } }
        s/^\s*<macro name="[^"]+">[^<]*<\/macro>\n//mg; s/\@macro\/([\w.]+)/$m{$1}/g'
    fi
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'
    done
    if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then aapt2 compile --dir $d/res -o $F/$name.zip; fi
    touch $d.done
  fi
  if [ -f $F/$name.zip ]; then flats+=(-R $F/$name.zip); fi
done

# 2. API 29's framework-res lacks attributes that androidx.core's values and the manifest name: a
#    package "android" holding them at their real ids goes beside it
mkdir -p $T/compat/res/values
echo '<manifest package="android" />' > $T/compat/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float" /><public type="attr" name="lStar" id="0x01010647" />'\
'<attr name="enableOnBackInvokedCallback" format="boolean" /><public type="attr" name="enableOnBackInvokedCallback" id="0x0101066c" /></resources>' \
  > $T/compat/res/values/attrs.xml
aapt2 compile --dir $T/compat/res -o $T/compat/res.zip
aapt2 link -o $T/compat/compat.apk --manifest $T/compat/AndroidManifest.xml $T/compat/res.zip

# 3. The app's resources, linked last so that they win; ids pinned to the hand-written R files
aapt2 compile --dir src/main/res -o $F/app.zip
Rs="src/main/java/com/calnemex/proofx/R.java $(find src/main/java/com/coder -name R.java)"
perl -e '
  my %style; for my $f (glob("src/main/res/values*/*.xml")) { open my $h, "<", $f or die;
    local $/; my $x = <$h>; while ($x =~ /<style\s+name="([^"]+)"/g) { my $n = $1; (my $k = $n) =~ tr/./_/; $style{$k} = $n } }
  for my $f (@ARGV) { open my $h, "<", $f or die; my $type;
    while (<$h>) { $type = $1 if /class (\w+)\s*\{/;
      next if $type eq "styleable"; next unless /int (\w+) = (0x[0-9a-fA-F]+|\d+);/;
      my ($n, $v) = ($1, $2); my $id = $v =~ /^0x/ ? hex($v) : $v;
      $n = $style{$n} // $n if $type eq "style";
      printf "com.calnemex.proofx:%s/%s = 0x%08x\n", $type, $n, $id } }' $Rs > $T/stable-ids.txt
aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -I $T/compat/compat.apk "${flats[@]}" -R $F/app.zip \
  --stable-ids $T/stable-ids.txt --non-final-ids --output-text-symbols $T/R.txt

# every pin must hold: aapt2 drops a pin whose resource does not exist
perl -e '
  my %have; open my $r, "<", "target/R.txt" or die; while (<$r>) { $have{"$1/$2"} = hex($3) if /^int (\w+) (\w+) 0x(\w+)$/ }
  my $bad = 0; open my $s, "<", "target/stable-ids.txt" or die;
  while (<$s>) { my ($t, $n, $id) = /:(\w+)\/([\w.]+) = 0x(\w+)/; (my $k = "$t/$n") =~ tr/./_/;
    if (!defined $have{$k} || $have{$k} != hex($id)) { print STDERR "resource id not kept: $t/$n 0x$id\n"; $bad++ } }
  exit($bad ? 1 : 0)'

# 4. R classes of the libraries, from each AAR's R.txt with the linked ids
for d in $A/*/; do
  [ -s $d/R.txt ] || continue
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' $d/AndroidManifest.xml)
  case $pkg in com.calnemex.proofx|com.coder.vincent.*) continue;; esac
  echo "$pkg $d/R.txt"
done | perl -e '
  my %linked; open my $r, "<", "target/R.txt" or die;
  while (<$r>) { $linked{"$2 $3"} = $4 if /^(int(?:\[\])?) (\w+) (\w+) (.*)$/ }
  my %pkg; while (<STDIN>) { chomp; my ($p, $f) = split / /; open my $h, "<", $f or die;
    while (<$h>) { $pkg{$p}{$2}{$3} = 1 if /^(int(?:\[\])?) (\w+) (\w+) /; } }
  for my $p (keys %pkg) { (my $dir = "target/generated-sources/r/$p") =~ tr/./\//;
    system("mkdir", "-p", $dir); open my $o, ">", "$dir/R.java" or die;
    print $o "package $p;\n\npublic final class R {\n";
    for my $t (sort keys %{$pkg{$p}}) { print $o "  public static final class $t {\n";
      for my $n (sort keys %{$pkg{$p}{$t}}) { my $v = $linked{"$t $n"}; next unless defined $v;
        print $o ($v =~ /^\{/ ? "    public static int[] $n = $v;\n" : "    public static int $n = $v;\n") }
      print $o "  }\n" }
    print $o "}\n" }'

# 5. Robolectric reads the linked resources through this file on the class path
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.calnemex.proofx
PROPS
