/*
 * Static helpers for measuring, formatting, copying, creating and listing files and directories.
 * Sizes are built in two layers: getFileSize and the recursive getDirectorySize produce byte
 * counts. convertSize and the format methods then turn those counts into numbers or text, stepping
 * by 1024 per unit. getPathSizeInUnit, getDirSizeText and getPathSizeText choose between the file
 * and directory paths and then format the result. copyFile calls createDirs for the target's
 * parent before writing and releases its streams through closeQuietly; no method keeps state
 * between calls.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUtil {

	public static final int UNIT_B = 1;
	public static final int UNIT_KB = 2;
	public static final int UNIT_MB = 3;
	public static final int UNIT_GB = 4;
	
	/** 按照单位换算文件大小 */
	public static double convertSize(long size, int unitType) throws Exception{
		// Divides once per 1024 step and then rounds to two decimals by formatting and parsing
		// back, so 1536 with UNIT_KB gives 1.5, formatted as "1.50" and returned as 1.5. Locale.US
		// fixes "." as the separator so Double.valueOf can parse the text; a value below 1 formats
		// as ".50", which still parses. Unknown unit codes give 0.
		double unit = 0;
		DecimalFormat dformat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		switch (unitType) {
		case UNIT_B:
			unit = (double)size;
			break;
		case UNIT_KB:
			unit = (double)size / 1024.0;
			break;
		case UNIT_MB:
			unit = (double)size / (1024.0 * 1024.0);
			break;
		case UNIT_GB:
			unit = (double)size / (1024.0 * 1024.0 * 1024.0);
			break;
		default:
			unit = 0.0f;
		}
		return Double.valueOf(dformat.format(unit));
	}
	/** 格式化输出大小，自动选择合适的单位 */
	public static String formatSize(long size) throws Exception{
		// Uses the default locale, so the decimal separator follows the device; 500 gives
		// "500.00B" and 1536 gives "1.50KB".
		DecimalFormat dformat = new DecimalFormat("#.00");
		if(size == 0){
			return "0B";
		}else if(size < 1024){
			return dformat.format(size) + "B";
		}else if(size < 1024 * 1024){
			return dformat.format((double)size / 1024.0) + "KB";
		}else if(size < 1024 * 1024 * 1024){
			return dformat.format((double)size / (1024.0 * 1024.0)) + "MB";
		}else{
			return dformat.format((double)size / (1024.0 * 1024.0 * 1024.0)) + "GB";
		}
	}
	/**  
	 * 复制单个文件  
	 * @param oldPath String 原文件路径  如：c:/old.txt  
	 * @param newPath String 复制后路径  如：f:/new.txt  
	 * @return boolean 
	 */
	public static boolean copyFile(String oldPath,String newPath) {   
	    int byteread = 0;
	    // newPath must contain a "/", because the part before the last one is created as the
	    // target directory first. A missing source returns false without writing, and any
	    // exception while copying is printed and also returns false.
	    String path = newPath.substring(0, newPath.lastIndexOf("/"));
       	createDirs(path);
	    InputStream inStream = null;
	    FileOutputStream fs = null;
	    try {   
	        File oldFile = new File(oldPath);   
	        if (oldFile.exists()) { //文件存在时   
	            inStream = new FileInputStream(oldPath); //读入原文件   
	            fs = new FileOutputStream(newPath);   
	            byte[] buffer=new byte[1024];   
	            while ( (byteread = inStream.read(buffer)) != -1) {   
	                fs.write(buffer, 0, byteread);   
	            }   
	            inStream.close();   
	            fs.close();   
	            return true;
	        }   
	    }   
	    catch (Exception e) {   
	        System.out.println("复制单个文件操作出错"+e.toString());   
	    } finally {
	        closeQuietly(inStream);
	        closeQuietly(fs);
	    }
	    return false;
	}   
	
	static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true once the trimmed path exists as a directory. An existing non-directory at the
	 * path is deleted and replaced through mkdirs. If that fails, the path is split on "/" and
	 * each prefix is created in turn: "/a/b" gives "", "a", "b", so the prefixes are "/", "/a/"
	 * and "/a/b/". Any prefix that exists as a file is deleted and recreated as a directory, and a
	 * last check on the full path decides the result.
	 */
	public static boolean createDirs(String pathName){
		pathName = pathName.trim();
		boolean result = false;
		File file = new File(pathName);
		boolean exist = file.exists();
		if(exist){ //路径已存在
			result = file.isDirectory(); //判断该路径是否是目录
			if(result){   
				return true;
	        }   
			file.delete();
			
			result = file.mkdirs();
	        if (result || (!result && file.isDirectory())) {
	        	return true;
	        }
		}else{
			// The isDirectory check, not the mkdirs result, decides success, so an already
			// existing directory also returns true.
			result = file.mkdirs(); //顺便判断是否能创建该目录，有些路径因为安全性问题不能创建
			result = file.isDirectory();
			if(result == true){
				return true;
			}
		}
		
		String[] arrPath = pathName.split("/");
		for(int i=0; i<arrPath.length; i++){
			StringBuffer pathBuffer = new StringBuffer();
			for(int j=0; j<=i; j++){
				pathBuffer.append(arrPath[j] + "/");
			}
			file = new File(pathBuffer.toString());
			exist = file.exists();
			if(exist == false){
				result = file.mkdirs();
				result = file.isDirectory();
				if(result == false){
					result = file.mkdir();
					result = file.isDirectory();
					if(result == false){
						file.delete();
						result = file.mkdirs();
						result = file.isDirectory();
					}
				}
			} else {
				result = file.isDirectory();
				if(result == false){
					file.delete();
					result = file.mkdirs();
					result = file.isDirectory();
				}
			}
		}
		file = new File(pathName);
		exist = file.exists();
		if(exist == false || file.isDirectory() == false){
			file.delete();
			result = file.mkdirs();
			if(result){   
				return true;
	        } 
		}
		result = file.isDirectory();
		if(result){   
			return true;
        }
        return false;
	}
	
	/**
	 * 删除文件
	 * @param path
	 */
	public static boolean deleteFile(String path) {
		// A path that does not exist returns true; otherwise the result of delete is returned,
		// which is false for a non-empty directory, for example.
		File file = new File(path);
		if(file.exists()) {
			return file.delete();
		}
		return true;
	}
	/**
	 * 格式化输出大小，自动选择合适的单位(KB/MB)，不带GB
	 */
	public static String formatSizeKbMb(long size) {
		// Has no GB step, so everything from 1 MB up is shown in MB. With "#.00" there is no
		// leading zero: 512 gives ".50KB", and 3 MB gives "3.00MB".
		DecimalFormat dformat = new DecimalFormat("#.00");
		if(size == 0){
			return "0KB";
		}else if(size < 1024 * 1024){
			return dformat.format((double)size / 1024.0) + "KB";
		}else{
			return dformat.format((double)size / (1024.0 * 1024.0)) + "MB";
		}
	}
	
	/**
	 * 获取缓存目录的绝对路径
	 */
	public static String getCachePath(Context c) {
		if(c == null) {
			return "";
		}
		return c.getCacheDir().getAbsolutePath();
	}
	/**
	 * 获取可用存储外存路径
	 */
	public static String getMountedStoragePaths() {
		Process proc = null;
		BufferedReader br = null;
		try {  
			 Runtime runtime = Runtime.getRuntime();
			 proc = runtime.exec("mount");
			 InputStream is = proc.getInputStream();
			 InputStreamReader isr = new InputStreamReader(is);
			 String line;
			 String pathStr = new String();
			 br = new BufferedReader(isr);
			 while ((line = br.readLine()) != null) {  
				 if (line.contains("secure") || line.contains("asec"))
					 continue;
				 if (line.contains("fat")) {
					 String columns[] = line.split(" ");
					 if (columns != null && columns.length > 1) {
						 pathStr = pathStr.concat("*" + columns[1] + "\n");
					 }
				 } else if (line.contains("fuse")) {
					 String columns[] = line.split(" ");
					 if (columns != null && columns.length > 1) {
						 pathStr = pathStr.concat(columns[1] + "\n");
					 }
				 }
			 }
			 return pathStr;
		} catch (FileNotFoundException e) {  
			e.printStackTrace();
		} catch (IOException e) {  
		   e.printStackTrace();
		} finally {
			closeQuietly(br);
			if (proc != null) {
				proc.destroy();
			}
		}
		return null;
	}
	
	/** 
     * @Description: 将数值格式化为保留一位小数的String类型数据 
     * @param size 需要格式化的数值
     * @return String 返回类型 
    */
    public static String formatOneDecimal(double size){
        String fileSizeString;
        DecimalFormat df = new DecimalFormat("##0.0");
        fileSizeString = df.format(size);
        return fileSizeString;
    }
    /** 
     * @Title: getDirectorySize 
     * @Description: 递归取得文件夹大小 
     * @return long 返回类型 
    */
    public static long getDirectorySize(File f) throws Exception 
    {
        // f must be a directory that can be listed; files beneath it are summed through
        // getFileSize, recursing into subdirectories.
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++)
        {
            if (flist[i].isDirectory())
            {
                size = size + getDirectorySize(flist[i]);
            } else
            {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }
	/**
     * @Title: getFileSize 
     * @Description: 将文件的具体大小通过转换返回给 long 类型的数值 
     * @param file 需要获取大小的文件
     * @return long 返回类型 
    */
    public static long getFileSize(File file) throws Exception   
    {
        // The size is the available() count of a freshly opened stream. If the file does not
        // exist, an empty file is created and 0 is returned, so this call can change the file
        // system.
        long size = 0;
        if (file.exists()){
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        }else{
            file.createNewFile();
            Logger.logDebug("文件不存在!");
        }
        return size;
    }
	/** 
     * @Description: 根据文件夹的路径获取该文件夹的大小 , 并格式化文件夹大小的String数据 
     * @param pathString 路径数值
     * @return String 返回类型 
    */
    public static String getDirSizeText(String pathString){
        // 1572864 bytes gives "1.50 MB". getPathSizeInUnit already rounds to two decimals, and any
        // exception gives "0.00 MB".
        double blockSize = 0;
        try {
        	DecimalFormat df = new DecimalFormat("##0.00");
            blockSize = getPathSizeInUnit(pathString, UNIT_MB);
            // 需要将数值更换文件单位生成字符串
            return df.format(blockSize)+" MB";
        } catch (Exception e) {
            // 获取大小失败时返回 0
        }
        return "0.00 MB";
    }
    public static double getPathSizeInUnit(String path, int unit) throws Exception{

    	File file = new File(path);
        long fileSize = 0;
        if (file.isDirectory())
        {
            fileSize = getDirectorySize(file);
        } else
        {
            fileSize = getFileSize(file);
        }
        return convertSize(fileSize, unit);
    }
    public static String getPathSizeText(String pathString){

    	// Exceptions are swallowed and leave the count at 0, which formatSizeKbMb shows as "0KB".
    	File file = new File(pathString);
        long fileSize = 0;
        try {
	        if (file.isDirectory())
	        {
	            fileSize = getDirectorySize(file);
	        } else
	        {
	            fileSize = getFileSize(file);
	        }
        } catch(Exception e) {}
        return formatSizeKbMb(fileSize);
    }
	/**
	 * duration is in milliseconds. Returns true only when the file exists, was modified at most
	 * duration ago and has no future timestamp; with 60000, a file written 30 seconds ago is valid
	 * and one written two minutes ago is not.
	 */
	public static boolean isCacheValid(String filePath, int duration) {
		if(StringUtils.isEmpty(filePath)) {
			return false;
		}
		File file = new File(filePath);
		if(file.exists()) {
			long l = System.currentTimeMillis() - file.lastModified();
			if(l <= duration && file.lastModified() <= System.currentTimeMillis() ) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	public static ArrayList<String> listCartoonFiles(String folderPath) {
		ArrayList<String> paths = new ArrayList<String>();
		File file = new File(folderPath);
		// Collects only direct children whose absolute path ends in ".cartoon"; a missing path or
		// a non-directory gives an empty list.
		if(file.exists() && file.isDirectory()) {
			File[] files = file.listFiles();
			if(files == null || files.length == 0) {
				return paths;
			}
			for(int i=0;i<files.length;i++) {
				if(files[i].getAbsolutePath().endsWith(".cartoon")) {
					paths.add(files[i].getAbsolutePath());
				}
			}
		}
		return paths;
	}
	
	/**
	 * Joins dir[0] through dir[plus] inclusive, each followed by "/", so {"", "a", "b"} with plus
	 * 1 gives "/a/"; plus must be below dir.length.
	 */
	public static String joinPathPrefix(String[] dir, int plus) {
		StringBuffer buffer = new StringBuffer();
		for (int j = 0; j <= plus; j++) {
			buffer.append(dir[j] + "/");
		}
		return buffer.toString();
	}
	
	public static String generateTimeFileName() {
		String format = "yyyy-MM-dd_HH-mm-ss";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
	    return sdf.format(new Date()) + ".txt";
	}
	
	/**
	 * 只返回文件夹列表
	 */
	public static ArrayList<String> listSubDirNames(String path) {
		// A missing path or a non-directory gives null, while a directory without subdirectories
		// gives an empty list; entries are bare names, not full paths.
		File folder = new File(path);
		if(!folder.exists() || !folder.isDirectory()) {
			return null;
		}
		ArrayList<String> dirs = new ArrayList<String>();
		File[] files = folder.listFiles();
		if(files == null || files.length == 0) {
			return dirs;
		}
		for(File f : files) {
			if(f.isDirectory()) {
				dirs.add(f.getName());
			}
		}
		return dirs;
	}
	/**
	 * 是否普通文件
	 * @param path
	 * @return
	 */
	public static boolean isRegularFile(String path) {
		File file = new File(path);
		if(file.isDirectory() || !file .exists()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 去除嵌套路径, 如果路径 A 包含路径 B, 则去除路径 A
	 */
	public static void removeNestedPaths(List<String> justPaths) {
		// Removes in place every entry that contains another entry as a substring, keeping the
		// shorter one. In the main pass, i already points past cur while j scans the later
		// entries. A later entry that contains cur is removed at j. If cur contains a later entry,
		// cur itself is removed by stepping i back, and the next pass starts at that index. For
		// example, ["/a", "/a/b", "/c"] becomes ["/a", "/c"], and ["/a/b", "/a"] becomes ["/a"];
		// duplicates collapse to one.
		if(justPaths.size() == 0) {
			return;
		}
		for(int i=0; i< justPaths.size()-1;) {
			String cur = justPaths.get(i);
			for(int j=++i; j<justPaths.size(); ) {
				if(justPaths.get(j).contains(cur)) {
					justPaths.remove(j);
				}else if(cur.contains(justPaths.get(j))) {
					justPaths.remove(--i);
					break;
				}else {
					j++;
				}
			}
		}
		// 去除包含末尾路径的元素
		String lastPath = justPaths.get(justPaths.size()-1);
		// Drops any earlier entry that contains the last remaining one.
		for(int j=justPaths.size()-2; j>=0;j--) {
			if(justPaths.get(j).contains(lastPath)) {
				justPaths.remove(j);
			}
		}
	}
}
