/*
 * Handles the iskin command. The first argument picks a subcommand (help, setself, setplayer or
 * setgroup), and a subcommand's branch is entered only when the sender holds its matching
 * permission. The set subcommands take either a direct http PNG URL or the word minecraft followed
 * by a character name, which is turned into a skin URL on a fixed host. Chosen URLs are written
 * into the shared iSkin.playerSkins or iSkin.groupSkins map, keyed by player or group name, and
 * iSkinUtilities is then called for that name. Returning false makes Bukkit print the command's
 * usage text.
 */
package me.syletra.iskin.commands;

import me.syletra.iskin.iSkin;
import me.syletra.iskin.iSkinUtilities;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.player.SpoutPlayer;

public class iSkinCommandExecutor implements CommandExecutor{

	/**
	 * Red prefix for usage hints; the suggested syntax appended after it shows in gray.
	 */
	private static String didYouMean = ChatColor.RED + "Did you mean: " + ChatColor.GRAY;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String aliases,
			String[] args) {
		
		// With no arguments there is no subcommand to match, so false makes Bukkit print the usage
		// text.
		if (args.length == 0){
			return false;
		}
		// Stays null for console and other non-Spout senders. Only help and setself read it, and
		// each does so after its own check.
		SpoutPlayer sp = null;
		
		if (cs instanceof SpoutPlayer){
			sp = (SpoutPlayer) cs;
		}
		// When the sender lacks a subcommand's permission, its branch is skipped and the tests
		// fall through to the final return false, with no message.
		if (args[0].equalsIgnoreCase("help") && cs.hasPermission("iskin.help")){
			if (cs instanceof SpoutPlayer){
				// A bare /iskin help shows page one. A second argument of 1, 2 or 3 picks a page,
				// and any other page or extra arguments get a usage hint.
				if (args.length == 1){
					helpMessage1(sp);
					return true;
				}else if (args.length == 2){
					if (args[1].equalsIgnoreCase("1")){
						helpMessage1(sp);
						return true;
					}else if (args[1].equalsIgnoreCase("2")){
						helpMessage2(sp);
						return true;
					}else if (args[1].equalsIgnoreCase("3")){
						helpMessage3(cs);
						return true;
					}
					sp.sendMessage(didYouMean + "/help <page>");
					return false;
				}
				sp.sendMessage(didYouMean + "/help <page>");
				return false;
			}
		}else if (args[0].equalsIgnoreCase("setself") && cs.hasPermission("iskin.setself")){
			// Rejects console senders, for whom sp is null, and players whose Spout client is not
			// enabled.
			if (sp == null || !sp.isSpoutCraftEnabled()){
				cs.sendMessage(ChatColor.RED + "You must be a spout player to use this command!");
				return false;
			}
			if (args.length == 2){
				String url = args[1];
				
				if (!url.startsWith("http://") || !url.endsWith(".png")){
					cs.sendMessage(ChatColor.RED + "Invalid URL");
					return false;
				}
				
				// The map entry is written first, and iSkinUtilities is then called with the same
				// sender name.
				iSkin.playerSkins.put(cs.getName(), url);
				iSkinUtilities.updatePlayerSkin(cs.getName());
				return true;
			}else if (args.length == 3){
				String charName = args[2];
				
				if (!args[1].equalsIgnoreCase("minecraft")){
					cs.sendMessage(didYouMean + "/iskin setself minecraft <character name>");
					return false;
				}
				
				// For /iskin setself minecraft Steve, the URL becomes the fixed host path followed
				// by Steve.png. The character name itself is never checked.
				String url = "http://s3.amazonaws.com/MinecraftSkins/" + charName + ".png";
				
				iSkin.playerSkins.put(cs.getName(), url);
				iSkinUtilities.updatePlayerSkin(cs.getName());
				return true;
			}
			cs.sendMessage(didYouMean + "/iskin setself minecraft <character name>");
			return false;
		}else if (args[0].equalsIgnoreCase("setplayer") && cs.hasPermission("iskin.setplayer")){
			if (args.length == 3){
				String targetName = args[1];
				String url = args[2];
				
				// The target must resolve to an online Spout player, and a null result is reported
				// as Invalid Player.
				SpoutPlayer sPlayer = SpoutManager.getPlayer(Bukkit.getPlayer(targetName));
				
				if (sPlayer == null){
					cs.sendMessage(ChatColor.RED + "Invalid Player!");
					return false;
				}
				
				if (!url.startsWith("http://") || !url.endsWith(".png")){
					cs.sendMessage(ChatColor.RED + "Invalid URL");
					return false;
				}
				iSkin.playerSkins.put(sPlayer.getName(), url);
				iSkinUtilities.updatePlayerSkin(sPlayer);
				return true;
			}else if (args.length == 4){
				String targetName = args[1];
				// Bukkit.getPlayer can match part of a name, so the map key below uses the
				// returned player's full name rather than the typed text.
				if (Bukkit.getPlayer(targetName) == null){
					cs.sendMessage(ChatColor.RED + "Invalid Player!");
					return false;
				}
				
				if (!args[2].equalsIgnoreCase("minecraft")){
					cs.sendMessage(didYouMean + "/iskin setself minecraft <character name>");
					return false;
				}
				
				String url = "http://s3.amazonaws.com/MinecraftSkins/" + args[3] + ".png";
				
				iSkin.playerSkins.put(Bukkit.getPlayer(targetName).getName(), url);
				iSkinUtilities.updatePlayerSkin(targetName);
				return true;
			}else {
				// A wrong argument count sends a hint and then drops to the final return false.
				cs.sendMessage(didYouMean + "/iskin setplayer <playername> <url>");
			}
			
		}else if (args[0].equalsIgnoreCase("setgroup") && cs.hasPermission("iskin.setgroup")){
			
			// Group names are not checked here. The typed text becomes the map key as it stands.
			if (args.length == 3){
				String group = args[1];
				String url = args[2];
				if (!url.startsWith("http://") || !url.endsWith(".png")){
					cs.sendMessage(ChatColor.RED + "Invalid URL");
					return false;
				}

				iSkin.groupSkins.put(group, url);
				iSkinUtilities.updateGroupSkin(group);
				return true;
			}else if (args.length == 4){

				if (!args[2].equalsIgnoreCase("minecraft")){
					cs.sendMessage(didYouMean + "/iskin setself minecraft <character name>");
					return false;
				}
				
				String url = "http://s3.amazonaws.com/MinecraftSkins/" + args[3] + ".png";
				
				iSkin.groupSkins.put(args[1], url);
				iSkinUtilities.updateGroupSkin(args[1]);
				return true;
			}
			cs.sendMessage(didYouMean + "/iskin setgroup <group> <url>");
			return false;
		}
		// Reached for unknown subcommands, missing permissions, and help from a non-Spout sender.
		return false;
	}
	
	private void helpMessage1(CommandSender cs){
		cs.sendMessage(ChatColor.GOLD + "-----------iSkin-----------");
		cs.sendMessage(ChatColor.GREEN + "/iskin reload");
		cs.sendMessage(ChatColor.GREEN + "/iskin help <page>");
		cs.sendMessage(ChatColor.GREEN + "/iskin setself <url>");
		cs.sendMessage(ChatColor.GREEN + "/iskin setself minecraft <playername>");
		cs.sendMessage(ChatColor.GOLD + "<> = enter details here");
		cs.sendMessage(ChatColor.GOLD + "Page 1 of 3");
	}
	private void helpMessage2(CommandSender cs){
		cs.sendMessage(ChatColor.GOLD + "-----------iSkin-----------");
		cs.sendMessage(ChatColor.GREEN + "/iskin setplayer <playername> <url>");
		cs.sendMessage(ChatColor.GREEN + "/iskin setplayer <playername> minecraft <character>");
		cs.sendMessage(ChatColor.GREEN + "/iskin setgroup <groupname> <url>");
		cs.sendMessage(ChatColor.GREEN + "/iskin setgroup <groupname> minecraft <character>");
		cs.sendMessage(ChatColor.GOLD + "<> = enter details here");
		cs.sendMessage(ChatColor.GOLD + "Page 2 of 3");
	}
	private void helpMessage3(CommandSender cs){
		cs.sendMessage(ChatColor.GOLD + "-----------iSkin-----------");
		cs.sendMessage(ChatColor.GREEN + "- Press L to open the GUI");
		cs.sendMessage(ChatColor.GREEN + "- Select 'Skins' or 'Capes'");
		cs.sendMessage(ChatColor.GREEN + "- Then select either 'Self','Player' or 'Group'");
		cs.sendMessage(ChatColor.GREEN + "- Enter the details necessary to set the skin/cape");
		cs.sendMessage(ChatColor.GOLD + "<> = enter details here");
		cs.sendMessage(ChatColor.GOLD + "Page 3 of 3");
	}
}
