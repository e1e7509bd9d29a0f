#!/bin/bash
# Starts the RCP program: builds the plugin if needed, lays out the bundles under target/run
# (the runtime dependencies, the wrapped batik and jxpath bundles, config.ini) and launches
# Equinox with the program's application. Where there is no display: xvfb-run -a ./run.sh
set -e
cd "$(dirname "$0")"
R=$PWD/target/run
P=$R/plugins
ls target/JASMINe.editor-*.jar >/dev/null 2>&1 || mvn -q -B package -DskipTests
if [ ! -f $R/configuration/config.ini ]; then
  rm -rf $R && mkdir -p $P $R/configuration
  mvn -q -B dependency:copy-dependencies -Dmdep.prependGroupId=true -DincludeScope=runtime -DoutputDirectory=$P \
    -DexcludeArtifactIds=activemq-client,jakarta.jms-api,hawtbuf,slf4j-api
  # batik and its helpers, merged into one bundle that exports all their packages
  W=$R/wrap && mkdir -p $W/batik $W/jxpath
  for j in $P/*batik-*.jar $P/*xmlgraphics-commons-*.jar $P/*xml-apis-ext-*.jar; do (cd $W/batik && unzip -qo $j); done
  rm -rf $W/batik/META-INF $P/*batik-*.jar $P/*xmlgraphics-commons-*.jar $P/*xml-apis-ext-*.jar
  pkgs=$(cd $W/batik && find . -name '*.class' -printf '%h\n' | sort -u | sed 's|^\./||; s|/|.|g' |
    sed '/^org\.w3c\.css\.sac/s/$/;version="1.3.0"/' | paste -sd, | sed 's/,/,\n /g')
  printf 'Bundle-ManifestVersion: 2\nBundle-SymbolicName: org.apache.batik.css\nBundle-Version: 1.17.0\nExport-Package: %s\n' "$pkgs" > $W/batik.mf
  jar cfm $P/batik-wrapped.jar $W/batik.mf -C $W/batik .
  # jxpath under the symbolic name the workbench asks for
  (cd $W/jxpath && unzip -qo $P/commons-jxpath.commons-jxpath-*.jar)
  sed -e 's/^Bundle-SymbolicName: .*/Bundle-SymbolicName: org.apache.commons.jxpath/' $W/jxpath/META-INF/MANIFEST.MF | tr -d '\r' > $W/jxpath.mf
  rm $W/jxpath/META-INF/MANIFEST.MF $P/commons-jxpath.commons-jxpath-*.jar
  jar cfm $P/jxpath-wrapped.jar $W/jxpath.mf -C $W/jxpath .
  rm -rf $W
  B=""
  for j in $P/*.jar $PWD/target/JASMINe.editor-*.jar; do
    case $j in *org.eclipse.osgi-*) continue;; esac
    unzip -p $j META-INF/MANIFEST.MF | grep -q Bundle-SymbolicName || continue
    s=""; case $j in *equinox.common*|*felix.scr*|*equinox.event*) s="@2:start";; *core.runtime-*) s="@start";; esac
    B="$B,reference:file:$j$s"
  done
  printf "osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\neclipse.application=JASMINe.editor.ZenvaRelEditorAdvisorApplication\nosgi.noShutdown=false\n" "${B#,}" > $R/configuration/config.ini
fi
cd $R && exec java -jar $P/org.eclipse.platform.org.eclipse.osgi-*.jar -configuration configuration -data workspace -clean -consoleLog "$@"
