// Stand-in for Bukkit's HumanEntity.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface HumanEntity extends CommandSender {}
