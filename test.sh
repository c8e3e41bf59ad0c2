#!/usr/bin/env bash
mvn -B -q package dependency:build-classpath -Dmdep.outputFile=target/classpath || exit 1
folder=$(mktemp -d)
config=$folder/Gender/config.yml
passed=0 failed=0
play() { java -Dfile.encoding=UTF-8 -cp target/classes:$(cat target/classpath) org.bukkit.Server $folder; }
check() { if [ $? = 0 ]; then ((passed++)); else ((failed++)); echo "FAILED: $1"; fi; }
set='§aYou have set your gender to'
usage='§c/gender <male/female>'
play </dev/null && cmp -s $config src/main/resources/config.yml && echo 'male: []' >$config &&
    play </dev/null && grep -qx 'female: \[\]' $config
check 'enable writes the config, disable saves it'
[ "$(play <<<'join Al
Al /gender male
Al hi
Al /gender female
Al /gender female
Al hi
join Bo
Bo /gender male')" = "[Al] $set male
§bAl:§f hi
[Al] $set female
[Al] $set female
§dAl:§f hi
[Bo] $set male" ]
check 'choices colour the chat'
[ "$(play <<<'join Al
Al hi
join Bo
Bo hi')" = '§dAl:§f hi
§bBo:§f hi' ] && [ -z "$(grep -o '[0-9a-f-]\{36\}' $config | sort | uniq -d)" ]
check 'choices come back after a restart, once each'
[ "$(play <<<'join Cy
Cy /gender
Cy /gender x
Cy 100% %s
Dee hi
console /gender male')" = "[Cy] $usage
[Cy] $usage
§fCy:§f 100% %s
§fDee:§f hi
[console] §cOnly a player may execute the command" ]
check 'usage, white chat, % kept, console refused'
rm -r $folder
echo "$passed passed, $failed failed"
[ $failed = 0 ]
