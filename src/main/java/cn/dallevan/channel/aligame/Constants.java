package cn.dallevan.channel.aligame;

public interface Constants {

	interface Key{
		String SCREEN = "ali_screen_orientation";
		String CPID = "CPID";
		String GAMEID = "GAMEID";
		String SERVERID = "SERVERID";
		String NOTIFY_URL="NOTIFY_URL";
		String notifyUrlKey = "notifyUrl";
	}

	class Config{
		/**
		 * These stay zero until initConfig overwrites them with manifest meta-data during init.
		 */
		public static  int CPID = 0;
		public static  int GAMEID = 0;
		public static  int SERVERID = 0;
		public static boolean DEBUGMODE = true;
		public static boolean RELEASE = false;
	}
	
}
